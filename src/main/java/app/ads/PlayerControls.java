/*
 * Playback contract for a media player: play, pause, stop, skip and reset, volume and mute
 * queries, sizing and a listener.
 */
package app.ads;

public interface PlayerControls {
    float getVolume();

    boolean isMuted();

    void pause();

    void play();

    void reset();

    void setListener(PlayerListener playerListener);

    void setSize(int width, int height);

    void skip();

    void stop();
}
