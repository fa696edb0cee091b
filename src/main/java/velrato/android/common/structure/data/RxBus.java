package velrato.android.common.structure.data;

/**
 * Base of the app's event buses: each keeps its events in subjects and hands them to listeners on
 * the main thread through RxUtils.subscribe; an error in an event stream is logged.
 */
public abstract class RxBus extends RxUtils {
}
