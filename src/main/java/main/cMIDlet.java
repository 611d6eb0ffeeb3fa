/*
 * MIDlet entry point that builds the canvas and game once in its constructor, then forwards the
 * platform lifecycle to the canvas, branching on Variable.s_bPHONE.
 */
package main;

import javax.microedition.midlet.MIDlet;

public class cMIDlet extends MIDlet {

    static cMIDlet instance;
    static GameCanvas gamecanvas;
    public static Game game;

    public cMIDlet() {
        instance = this;
        gamecanvas = new GameCanvas();
        game = new Game();
    }

    public void startApp() {
        // With the flag set, startApp only calls showNotify and pauseApp does nothing.
        if (!Variable.s_bPHONE) {
            gamecanvas.startApp();
        }
        else
        {
            gamecanvas.showNotify();
        }

    }


    
    public void pauseApp() {
        if (!Variable.s_bPHONE) {
            gamecanvas.hideNotify();
        }
    }


    public void destroyApp(boolean unconditional) {
        // The canvas shuts down before notifyDestroyed tells the platform the MIDlet has ended.
        gamecanvas.quitApp();
        notifyDestroyed();
    }
}
