package functions;

import rx.functions.Action0;

/** An action without arguments, usable wherever Rx wants an Action0. */
public interface SimpleAction extends Action0 {
}
