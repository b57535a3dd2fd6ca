package l;

/**
 * What BaseActivity.onMapEvent is handed.
 */
public interface MapEventListener {
}
