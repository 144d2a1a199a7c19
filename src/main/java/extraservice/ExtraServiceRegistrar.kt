package extraservice

import android.content.Context
import app.share3.ShareLauncher
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.course.guidance.GuidanceCourseActivity
import com.solvilix.biz.course.sdk.GuidanceCourseRouter
import com.solvilix.biz.exam.plan.sdk.ExamPlanSdk
import com.solvilix.biz.post.graduate.web.GraduateSdk
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import registry.ComponentRegistry
import registry.ComponentRegistryImpl

/**
 * Registers the launcher that the study finish, favourites and home entry screens call to check
 * in once the day's learning is done: the check-in screen, opened from the given source.
 */
class ExtraServiceRegistrar {

    fun register(registry: ComponentRegistry) {
        registry.register(ShareLauncher::class.java, CheckinLauncher())
        registry.register(GuidanceCourseRouter::class.java, GuidanceCourseActivity.Launcher)
        registry.register(ExamPlanSdk::class.java, ExamPlanSdk.Router)
        registry.register(GraduateSdkService::class.java, GraduateSdk)
    }
}

private class CheckinLauncher : ShareLauncher {

    override fun share(context: Context, content: String) {
        val checkinService = ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
        context.startActivity(checkinService.createCheckinIntent(context, content))
    }

    override fun shareWithCallback(context: Context, content: String, shareCallback: ShareLauncher.ShareCallback) {
        share(context, content)
    }

    /** The study finish page of a past day passes its source first, then that day's date. */
    override fun shareWithTitleAndCallback(
        context: Context, shareTitle: String, content: String, shareCallback: ShareLauncher.ShareCallback
    ) {
        share(context, shareTitle)
    }
}
