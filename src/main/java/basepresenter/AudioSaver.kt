package basepresenter

/**
 * The contract that the first learning-settings presenter (`speed/setting/mvp/presenter/LearningSettingPresenter`)
 * implements; no caller uses a member of it.
 */
interface AudioSaver
