/*
 * Builds the frame directly in the test JVM and reads its private components through
 * ShutdownChild.field, since neither test presses the button or closes the window. One test checks
 * the starting size, icon, combo box choices, the preselected but disabled checkbox and the
 * default hint text. The other moves the mouse over each control in turn and reads the hint the
 * editor pane then shows. Both tests dispose their frame at the end.
 */
package de.sytabex.shutdownxp;

import static de.sytabex.shutdownxp.ShutdownChild.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;

import org.junit.Test;

public class ShutdownXPLightEngTest {

	private static final String DEFAULT_HINT = "You can specify the duration, until WindowsXP will shutdown.";

	@Test
	public void startBuildsTheWindow() throws Exception {
		ShutdownXPLightEng frame = new ShutdownXPLightEng();
		assertEquals(400, frame.getWidth());
		assertEquals(215, frame.getHeight());
		assertNotNull(frame.getIconImage());
		// Hours run from 0 to 23 and minutes and seconds from 0 to 59, so each box is checked
		// against its own last value.
		assertChoices(field(frame, "comboBoxHours"), 23);
		assertChoices(field(frame, "comboBoxMinutes"), 59);
		assertChoices(field(frame, "comboBoxSeconds"), 59);
		JCheckBox xpControlled = field(frame, "xpControlledCheckBox");
		assertTrue(xpControlled.isSelected());
		assertFalse(xpControlled.isEnabled());
		assertEquals(DEFAULT_HINT, ShutdownChild.<JEditorPane>field(frame, "editorPane").getText());
		frame.dispose();
	}

	/**
	 * Checks that the box holds the Integers 0 to last in order with 0 selected, so last 23 means
	 * 24 items, 0 to 23.
	 */
	private static void assertChoices(JComboBox box, int last) {
		assertEquals(last + 1, box.getItemCount());
		for (int i = 0; i <= last; i++) {
			assertEquals(Integer.valueOf(i), box.getItemAt(i));
		}
		assertEquals(Integer.valueOf(0), box.getSelectedItem());
	}

	@Test
	public void hoveringAControlShowsItsHint() throws Exception {
		ShutdownXPLightEng frame = new ShutdownXPLightEng();
		JEditorPane hint = field(frame, "editorPane");
		// The content pane comes last, so the check shows that moving onto empty space puts the
		// default hint back after the controls have changed it.
		Object[][] hints = {
				{ field(frame, "xpControlledCheckBox"), "Check to let the shutdown process be controlled by WindowsXP!" },
				{ field(frame, "forceApplicationKillCheckBox"), "Check to force all applications to kill without a prompt!" },
				{ field(frame, "restartSystemCheckBox"), "Check to restart WindowsXP after shutdown!" },
				{ field(frame, "button"), "Press to shutdown WindowsXP with selected options!" },
				{ frame.getContentPane(), DEFAULT_HINT } };
		for (Object[] each : hints) {
			Component source = (Component) each[0];
			// dispatchEvent hands the event to the component's listeners on this thread, so the
			// hint can be read on the next line without waiting on the event queue.
			source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
			assertEquals(each[1], hint.getText());
		}
		frame.dispose();
	}
}
