/*
 * Stand-in for Mob SMSSDK's EventHandler: the app subclasses it and overrides afterEvent, which
 * SMSSDK calls on its own background thread (see SMSSDK for events, results and data).
 */
package cn.smssdk;

/**
 * Only afterEvent is given here; SMSSDK's EventHandler also has beforeEvent, onRegister and
 * onUnregister.
 */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
