package app.res4;

/**
 * Holds only constant styleable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class Styleable {

    private Styleable() {
    }

    public static final int[] biz_tp_base_PlayerControllerView = com.solvilix.kaoyan.R.styleable.biz_tp_base_PlayerControllerView;
    public static final int biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_layout = com.solvilix.kaoyan.R.styleable.biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_layout;
    public static final int biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_showReadToPlay = com.solvilix.kaoyan.R.styleable.biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_showReadToPlay;
}
