/*
 * Window listener that ends the JVM with status 0 when a window is closing.
 */
package de.sytabex.shutdownxp.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MyWindowAdapter extends WindowAdapter {
	public void windowClosing(WindowEvent event){
	    System.exit(0);
	}
}
