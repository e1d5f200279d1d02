/*
 * Builds a fixed-size window where the user picks a delay in hours, minutes and seconds plus
 * options, then launches the Windows shutdown command with that delay and exits. The constructor
 * places every component with absolute bounds on a null layout and registers this frame as the
 * action, item and mouse-motion listener. Item events keep restartSystem and forceApplicationKill
 * in step with two of the checkboxes. actionPerformed reads those flags and the three combo boxes
 * to build the command line. Mouse movement over each control swaps the hint text in the read-only
 * editor pane at the bottom.
 */
package de.sytabex.shutdownxp;

import de.sytabex.shutdownxp.swing.STDJFrame;
import de.sytabex.shutdownxp.util.ImageManager;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class ShutdownXPLightEng extends STDJFrame implements ActionListener,
		ItemListener, MouseMotionListener {

	private static final long serialVersionUID = -2815997965974554799L;
	/**
	 * Field initializers run after super() and before the constructor body, so these centering
	 * values are ready for setBounds. Example: on a 1280x1024 screen the window starts at
	 * x=(1280-400)/2=440 and y=(1024-215)/2=404.
	 */
	private int screenHeight = (int) Toolkit.getDefaultToolkit()
			.getScreenSize().getHeight();
	private int screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize()
			.getWidth();
	private int appWidth = 400;
	private int appHeight = 215;
	private int startScreenX = (screenWidth - appWidth) / 2;
	private int startScreenY = (screenHeight - appHeight) / 2;
	private JComboBox comboBoxHours, comboBoxMinutes, comboBoxSeconds;
	private JCheckBox restartSystemCheckBox, forceApplicationKillCheckBox,
			xpControlledCheckBox;
	/**
	 * Mirrors of the checkbox states, written only by itemStateChanged; both start false, matching
	 * the unchecked boxes.
	 */
	private boolean restartSystem, forceApplicationKill;
	private JEditorPane editorPane;
	private JButton button;

	private ImageManager imageMng;

	public ShutdownXPLightEng() {

		super();

		this.setTitle(".: ShutdownXP 0.1 Light :.");
		this.setBounds(startScreenX, startScreenY, appWidth, appHeight);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout each component must get explicit bounds through setBounds, or it has
		// zero size and does not appear.
		this.getContentPane().setLayout(null);
		this.setResizable(false);

		// SetFrameIcon
		imageMng = new ImageManager();
		// The key must be one that ImageManager registers in its table; any other key yields null.
		Image img = imageMng.getImage("application");
		setIconImage(img);

		// create and initialize variables
		this.restartSystem = false;

		// create and initialize vectors
		Vector hours = new Vector(24);
		Vector minutes = new Vector(60);
		Vector seconds = new Vector(60);

		// One loop fills all three lists, 0..59 for minutes and seconds and 0..23 for hours, so
		// every combo item is an Integer that actionPerformed casts back.
		for (int i = 0; i <= 59; i++) {
			seconds.add(new Integer(i));
			minutes.add(new Integer(i));
			if (i <= 23) {
				hours.add(new Integer(i));
			}
		}

		// create and initialize ComboBoxes
		this.comboBoxHours = new JComboBox(hours);
		this.comboBoxHours.setBackground(this.getContentPane().getBackground());
		// Index 0 holds the value 0, so the default delay is zero seconds in every field.
		this.comboBoxHours.setSelectedIndex(0);
		this.comboBoxHours.setMaximumRowCount(5);
		this.comboBoxHours.setBounds(30, 15, 45, 20);

		this.comboBoxMinutes = new JComboBox(minutes);
		this.comboBoxMinutes.setBackground(this.getContentPane()
				.getBackground());
		this.comboBoxMinutes.setSelectedIndex(0);
		this.comboBoxMinutes.setMaximumRowCount(5);
		this.comboBoxMinutes.setBounds(30, 65, 45, 20);

		this.comboBoxSeconds = new JComboBox(seconds);
		this.comboBoxSeconds.setBackground(this.getContentPane().getBackground());
		this.comboBoxSeconds.setSelectedIndex(0);
		this.comboBoxSeconds.setMaximumRowCount(5);
		this.comboBoxSeconds.setBounds(30, 115, 45, 20);

		// add ComboBoxes
		this.getContentPane().add(this.comboBoxHours);
		this.getContentPane().add(this.comboBoxMinutes);
		this.getContentPane().add(this.comboBoxSeconds);

		// create and initialize Labels
		JLabel labelHours = new JLabel();
		labelHours.setBounds(80, 20, 55, 15);
		this.getContentPane().add(labelHours);

		JLabel labelMinutes = new JLabel();
		labelMinutes.setBounds(80, 70, 55, 15);
		this.getContentPane().add(labelMinutes);

		JLabel labelSeconds = new JLabel();
		labelSeconds.setBounds(80, 120, 65, 15);
		this.getContentPane().add(labelSeconds);

		// create and initialize checkBoxes
		this.xpControlledCheckBox = new JCheckBox();
		// This box starts selected and disabled; itemStateChanged does not test it, so its state
		// never changes any flag.
		this.xpControlledCheckBox.setSelected(true);
		this.xpControlledCheckBox.setEnabled(false);
		this.xpControlledCheckBox.setBounds(205, 15, 160, 25);
		this.xpControlledCheckBox.addItemListener(this);
		// Each control registers for mouse motion so that mouseMoved can show a hint for it.
		this.xpControlledCheckBox.addMouseMotionListener(this);
		this.getContentPane().add(this.xpControlledCheckBox);

		this.forceApplicationKillCheckBox = new JCheckBox();
		this.forceApplicationKillCheckBox.setBounds(205, 45, 180, 25);
		this.forceApplicationKillCheckBox.addItemListener(this);
		this.forceApplicationKillCheckBox.addMouseMotionListener(this);
		this.getContentPane().add(this.forceApplicationKillCheckBox);

		this.restartSystemCheckBox = new JCheckBox();
		this.restartSystemCheckBox.setBounds(205, 75, 160, 25);
		this.restartSystemCheckBox.addItemListener(this);
		this.restartSystemCheckBox.addMouseMotionListener(this);
		this.getContentPane().add(this.restartSystemCheckBox);

		// create and initialize JButton
		this.button = new JButton();
		this.button.setBounds(205, 115, 100, 20);
		this.button.addActionListener(this);
		// actionPerformed compares against this exact command string, so the two must stay equal.
		this.button.setActionCommand("shutdown");
		this.button.addMouseMotionListener(this);
		this.getContentPane().add(this.button);

		// Initialize Labels
		labelHours.setText("hours");
		labelMinutes.setText("minutes");
		labelSeconds.setText("seconds");

		// Initialize checkBoxes
		this.xpControlledCheckBox.setText("XP controlled");
		this.xpControlledCheckBox
				.setToolTipText("<html>This option is only available with the Pro version!"
						+ "<br>Mail to <a href=\"contact@mail.example\">contact@mail.example</a>"
						+ " to get a free copy of ShutdownXP Pro</html>");
		this.getContentPane().add(this.xpControlledCheckBox);

		this.forceApplicationKillCheckBox.setText("force application kill");
		this.restartSystemCheckBox.setText("restart system");

		// Initialize button
		this.button.setActionCommand("shutdown");
		this.button.setText("shutdown");

		// Initialize JSeparator
		JSeparator separator = new JSeparator();
		separator.setBounds(0, 160, appWidth, 5);
		this.getContentPane().add(separator);

		// Initialize EditorPane
		this.editorPane = new JEditorPane();
		this.editorPane.setBounds(0, 165, appWidth, 20);
		this.editorPane
				.setText("You can specify the duration, until WindowsXP will shutdown.");
		this.editorPane.setEditable(false);

		this.getContentPane().add(this.editorPane);

		// Motion over the bare content pane restores the default hint after the pointer leaves a
		// control.
		this.getContentPane().addMouseMotionListener(this);
	}

	/**
	 * Converts the selected delay to seconds, schedules the shutdown, then disposes the frame and
	 * exits the JVM in every case, including when exec fails.
	 */
	public void actionPerformed(ActionEvent e) {
		// Shutdown the system
		if ("shutdown".equals(e.getActionCommand())) {

			Integer hoursToShutdown = (Integer) this.comboBoxHours
					.getSelectedItem();
			Integer minutesToShutdown = (Integer) this.comboBoxMinutes
					.getSelectedItem();
			Integer secondsToShutdown = (Integer) this.comboBoxSeconds
					.getSelectedItem();

			int h = hoursToShutdown.intValue();
			int m = minutesToShutdown.intValue();
			int s = secondsToShutdown.intValue();

			// Example: 1 h, 30 min, 15 s gives 15 + 30*60 + 1*3600 = 5415 seconds, the largest
			// possible value being 86399.
			int hms = (s + (m * 60) + (h * 3600));

			String restartOrShutdown = " ", forceAppKill = " ";

			if (this.restartSystem) {
				restartOrShutdown = "-r ";
			} else {
				restartOrShutdown = "-s ";
			}
			if (this.forceApplicationKill)
				forceAppKill = "-f ";

			// Windows shutdown flags: -r restarts, -s shuts down, -f closes applications without
			// prompting, -t sets the delay in seconds. With restart off and force on this yields
			// "cmd.exe /c start shutdown -s -f -t 5415".
			String shutdownString = "cmd.exe /c start shutdown "
					+ restartOrShutdown + forceAppKill + "-t " + hms;

			// Execute shutdown with external command prompt
			try {
				// Runtime.exec(String) splits the command on whitespace, so every flag above ends
				// in a space to keep tokens apart.
				Runtime.getRuntime().exec(shutdownString);
			} catch (IOException e1) {
				// After the dialog closes, control falls through to dispose and exit just as on
				// success.
				JOptionPane
						.showMessageDialog(
								this,
								"<html>A fatal error occured while shutting down the system.<br>This may be a Windows problem, according to user rights<br>or a blocking firewall.<br>Please contact me if you cannot solve the problem.<br><br>ShutdownXP will dispose now!</html>",
								"fatal error", JOptionPane.ERROR_MESSAGE);
			}

			// The countdown is run by the operating system, so this process can exit once the
			// command has started.
			this.dispose();
			System.exit(0);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// SELECTED and DESELECTED are tested separately so that each flag follows both checking
		// and unchecking.
		if (e.getSource().equals(this.forceApplicationKillCheckBox)) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				this.forceApplicationKill = true;
			if (e.getStateChange() == ItemEvent.DESELECTED)
				this.forceApplicationKill = false;
		}
		if (e.getSource().equals(this.restartSystemCheckBox)) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				this.restartSystem = true;
			if (e.getStateChange() == ItemEvent.DESELECTED)
				this.restartSystem = false;
		}
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Each test is independent; since an event has one source, at most one hint is set per move.
	 */
	public void mouseMoved(MouseEvent e) {
		if (e.getSource().equals(this.xpControlledCheckBox)) {
			this.editorPane
					.setText("Check to let the shutdown process be controlled by WindowsXP!");
		}
		if (e.getSource().equals(this.forceApplicationKillCheckBox)) {
			this.editorPane
					.setText("Check to force all applications to kill without a prompt!");
		}
		if (e.getSource().equals(this.restartSystemCheckBox)) {
			this.editorPane.setText("Check to restart WindowsXP after shutdown!");
		}
		if (e.getSource().equals(this.button)) {
			this.editorPane
					.setText("Press to shutdown WindowsXP with selected options!");
		}
		if (e.getSource().equals(this.getContentPane())) {
			this.editorPane
					.setText("You can specify the duration, until WindowsXP will shutdown.");
		}
	}

	public static void main(String[] args) {
		try {
			// use the system look and feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			ShutdownXPLightEng frame = new ShutdownXPLightEng();
			frame.setVisible(true);
			frame.toFront();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
