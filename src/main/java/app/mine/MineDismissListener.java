package app.mine;

/**
 * Implementers handle item clicks and dismiss. MineView calls dismiss when settings is tapped.
 */
@Deprecated
public interface MineDismissListener extends MineItemClickListener {

    void dismiss();

}
