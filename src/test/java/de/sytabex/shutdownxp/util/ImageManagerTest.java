/*
 * Checks ImageManager's named lookups, which give null for an unknown name, the scaling of an icon
 * to a given width and height, and that the constructor taking a frame and a file path returns for
 * a real PNG file.
 */
package de.sytabex.shutdownxp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void servesNamedImagesAndScalesIcons() {
		ImageManager images = new ImageManager();
		assertNotNull(images.getImage("application"));
		assertNull(images.getImage("no such image"));
		ImageIcon scaled = images.scaleIcon(images.getIcon("application"), 32, 24);
		assertEquals(32, scaled.getIconWidth());
		assertEquals(24, scaled.getIconHeight());
	}

	/**
	 * The timeout turns a constructor that never returns into a failure instead of a hung build.
	 */
	@Test(timeout = 10000)
	public void loadsAnImageFileBeforeReturning() throws Exception {
		File file = folder.newFile("picture.png");
		// A blank 20 by 10 image is written as PNG, so the file has known dimensions.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
		Frame frame = new Frame();
		new ImageManager(frame, file.getPath());
		// getWidth(null) gives -1 while the dimensions are unknown, so reading 20 and 10 here
		// shows the image has been loaded.
		Image image = frame.getToolkit().getImage(file.getPath());
		assertEquals(20, image.getWidth(null));
		assertEquals(10, image.getHeight(null));
		// The toolkit has the image prepared by now; a second load must return as well.
		new ImageManager(frame, file.getPath());
		frame.dispose();
	}
}
