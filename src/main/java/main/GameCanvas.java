/*
 * Nokia full-screen canvas that hands painting, the main loop thread and visibility changes to
 * cMIDlet.game. Key and pointer events become codes from getKeyCoder, which are stored in
 * Variable.s_iKeyCode. While Variable.s_iKeyDelay is positive, presses, repeats and drags are
 * ignored, but releases still go through so no key stays stuck.
 */
package main;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends FullCanvas implements Runnable {

	
	public GameCanvas() {
		setFullScreenMode(true);
	}

  protected void paint(Graphics g) {
		cMIDlet.game.paint(g);
	}
	
	public void run(){
	  cMIDlet.game.inCore(); 
	}
	
	/**
	 * The canvas is made current before the thread starts, so the inCore loop begins with the
	 * canvas already shown.
	 */
	public final void startApp() {
		Display.getDisplay(cMIDlet.instance).setCurrent(this);
		new Thread(this).start();
	}

	public static void quitApp() {
		Display.getDisplay(cMIDlet.instance).setCurrent(null);
	}
	
	public static void repaints() {
	  cMIDlet.gamecanvas.repaint();
	  // serviceRepaints blocks until the queued paint has run, so callers return with the frame
	  // already drawn.
	  cMIDlet.gamecanvas.serviceRepaints();
	}
	
	public void keyPressed(int keyCode) {
	  if(Variable.s_iKeyDelay>0) {
	    return;
	  }
	  
		int key = cMIDlet.game.getKeyCoder(keyCode);
		Variable.s_iKeyCode = key;
	}
		
	public void keyReleased(int keyCode) {
		int key = cMIDlet.game.getKeyCoder(keyCode);
		// Keys found in s_iKeyBuffer are cleared from the held mask. Any other key is recorded as
		// a release event in s_iKeyReleased.
		if ((Variable.s_iKeyBuffer & key) != 0) {
			Variable.s_iKeyCode &= ~key;
		} else {
			Variable.s_iKeyReleased |= key;
		}
	}
	
	public void keyRepeated(int keyCode) {
		if (Variable.s_iKeyDelay > 0) {
			return;
		}
		int key = cMIDlet.game.getKeyCoder(keyCode);
		Variable.s_iKeyCode = key;
	}

	protected void pointerPressed(int x, int y) {
		if (Variable.s_iKeyDelay > 0) {
			return;
		}
		int key = cMIDlet.game.getKeyCoder(printerkey(x ,y));
		Variable.s_iKeyCode = key;
	}
	
	protected void pointerReleased(int x, int y) {
		int key = cMIDlet.game.getKeyCoder(printerkey(x ,y));
		if ((Variable.s_iKeyBuffer & key) != 0) {
			Variable.s_iKeyCode &= ~key;
		} else {
			Variable.s_iKeyReleased |= key;
		}
	}
	
	protected void pointerDragged(int x, int y) {
		if (Variable.s_iKeyDelay > 0) {
			return;
		}
		int key = cMIDlet.game.getKeyCoder(printerkey(x ,y));
		Variable.s_iKeyCode = key;
	}
	
	/** 触屏坐标转换为按键码 */
	public int printerkey(int x, int y) {
    if (x > 0 && y > 300 && x < 40 && y < 320) {  //左软键
    	return -6;
    }
    if (x > 200 && y > 300 && x < 240 && y < 320) {  //右软键
    	return -7;
    }
    switch (Variable.MainState) {
     case 7:
       if (x > 58 && y > 270 && x < 83 && y < 295) {
      	 return 42;
 		 }
 		 if (x > 108 && y > 270 && x < 133 && y < 295) {
   	   return 48;
      }
 		 if (x > 158 && y > 270 && x < 183 && y < 295) {
      	 return 35;
 		 }
 		
 		 if (x > 41 && y > 295 && x < 65 && y < 320) {
 			 return 49;
 		 }
 		 if (x > 75 && y > 295 && x < 100 && y < 320) {
 			 return 51;
 		 }
 		 if (x > 141 && y > 295 && x < 166 && y < 320) {
 			 return 55;
 		 }
 		 if (x > 176 && y > 295 && x < 200 && y < 320) {
 			 return 57;
 		 }
      
      break;
    }
    return 0;
  }
	
	protected void hideNotify() {
		cMIDlet.game.call();
	}
	
	protected void showNotify() {
		cMIDlet.game.callEnd();
	}
	
	
}
