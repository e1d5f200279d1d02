package de.sytabex.shutdownxp;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Runs the frame in a JVM of its own for ShutdownButtonTest, since the program ends with
 * System.exit. "close" posts a WINDOW_CLOSING event to the frame; "press H M S RESTART FORCE"
 * chooses the delay, ticks both option boxes, then sets each to the given boolean, and presses the
 * button. The title of any dialog that shows is printed and the dialog closed. Exit code 3 means
 * the program did not end by itself.
 */
public class ShutdownChild {

	public static void main(String[] args) throws Exception {
		Thread dialogCloser = new Thread(ShutdownChild::closeDialogs);
		dialogCloser.setDaemon(true);
		dialogCloser.start();

		ShutdownXPLightEng frame = new ShutdownXPLightEng();
		frame.setVisible(true);
		if (args[0].equals("close")) {
			Toolkit.getDefaultToolkit().getSystemEventQueue()
					.postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		} else {
			String[] boxes = { "comboBoxHours", "comboBoxMinutes", "comboBoxSeconds" };
			for (int i = 0; i < boxes.length; i++) {
				ShutdownChild.<JComboBox>field(frame, boxes[i]).setSelectedItem(Integer.valueOf(args[i + 1]));
			}
			String[] options = { "restartSystemCheckBox", "forceApplicationKillCheckBox" };
			for (int i = 0; i < options.length; i++) {
				JCheckBox option = field(frame, options[i]);
				option.setSelected(true);
				option.setSelected(Boolean.parseBoolean(args[i + 4]));
			}
			ShutdownChild.<JButton>field(frame, "button").doClick();
		}
		Thread.sleep(10000);
		System.exit(3);
	}

	private static void closeDialogs() {
		List<Window> shown = new ArrayList<Window>();
		while (true) {
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog && window.isShowing() && !shown.contains(window)) {
					System.out.println(((Dialog) window).getTitle());
					shown.add(window);
				}
			}
			// Disposed on every pass: a dispose that comes before the dialog's modal loop has begun
			// leaves that loop waiting.
			for (Window window : shown) {
				window.dispose();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Reads one of the frame's private components by its field name. */
	@SuppressWarnings("unchecked")
	static <T> T field(ShutdownXPLightEng frame, String name) throws Exception {
		Field field = ShutdownXPLightEng.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(frame);
	}
}
