/*
 * JFrame base that defaults the title and a 200x200 size, and ends the JVM on close both through
 * MyWindowAdapter and through EXIT_ON_CLOSE.
 */
package de.sytabex.shutdownxp.swing;

import java.awt.HeadlessException;

import javax.swing.JFrame;

public class STDJFrame extends JFrame {

    private static final long serialVersionUID = 7795266786144100496L;

    public STDJFrame() throws HeadlessException {
        // The shorter constructors delegate here, so all setup lives in the three-argument
        // constructor.
        this("Application", 200, 200);
    }

    /**
     * @throws java.awt.HeadlessException
     */
    public STDJFrame(String title) throws HeadlessException {
        this(title, 200, 200);
    }

    /**
     * @throws java.awt.HeadlessException
     */
    public STDJFrame(String title, int width, int height) throws HeadlessException {
        super(title);
        this.setSize(width, height);

        // create new Handler for sending windowEvents
	    addWindowListener(new MyWindowAdapter());

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
