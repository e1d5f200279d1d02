/*
 * Loads six icons from the classpath into a table at construction, so callers fetch them by short
 * key through getImage or getIcon. Images come from class-loader resources through the default
 * Toolkit, and the image field holds the most recently requested one. The second constructor
 * instead loads a single image by name through a frame's toolkit and blocks until the toolkit
 * reports it prepared. scaleIcon returns a smoothly resized copy.
 */
package de.sytabex.shutdownxp.util;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class ImageManager {

	private Image image;

	private Hashtable<String, Image> imageHash;

	public ImageManager() {
		initHashtable();
	}

	private void initHashtable(){
		// Initial capacity 6 matches the six entries added below.
		imageHash = new Hashtable<String, Image>(6);
		imageHash.put("application", 
				getImageForHash("de/sytabex/shutdownxp/media/images/application.png"));
		imageHash.put("attention", 
				getImageForHash("de/sytabex/shutdownxp/media/images/attention.png"));
		imageHash.put("help", 
				getImageForHash("de/sytabex/shutdownxp/media/images/help.png"));
		imageHash.put("error", 
				getImageForHash("de/sytabex/shutdownxp/media/images/error.png"));
		imageHash.put("LAFActive", 
				getImageForHash("de/sytabex/shutdownxp/media/images/LAFActive.png"));
		imageHash.put("LAFInactive", 
				getImageForHash("de/sytabex/shutdownxp/media/images/LAFInactive.png"));
	}

	public ImageManager(Frame frame, String imageURI) {
		Toolkit toolkit = frame.getToolkit();
		image = toolkit.getImage(imageURI);
		// prepareImage with -1,-1 prepares the image at its natural size and returns true once it
		// is ready; the loop polls every 100 ms, and an interrupt only prints its message before
		// polling again.
		while (!toolkit.prepareImage(image, -1, -1, frame)) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}
		}
	}
	/**
	 * Reads the stream to its end in 4096-byte chunks, then builds the image from the collected
	 * bytes; any Throwable yields null.
	 */
	private Image getImageForHash(InputStream is){
		try{

			int n;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte [] buf = new byte[4096];

			while ((n = is.read(buf)) != -1){
				baos.write(buf, 0, n);
			}
			baos.close();

			return Toolkit.getDefaultToolkit().createImage(baos.toByteArray());
		}catch (Throwable e){
			return null;
		}
	}	
	public Image getImageForHash(String newPath){
		// ClassLoader.getResource takes the path relative to the classpath root, with no leading
		// slash.
		this.image = Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(newPath));
		return this.image;
	}
	public ImageIcon getIcon(String key){
		return new ImageIcon(getImage(key));
	}
	public Image getImage(String key){
		// An unregistered key returns null.
		return imageHash.get(key);
	}
	public ImageIcon scaleIcon(ImageIcon icon, int width, int height){
		return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

}
