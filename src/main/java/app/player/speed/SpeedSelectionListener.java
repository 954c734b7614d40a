package app.player.speed;

/**
 * Told which playback speed of the list was picked.
 */
public interface SpeedSelectionListener {
    /**
     * The tapped row's adapter position, an index into the adapter's speeds list.
     */
    void selectSpeedPos(int position);
}
