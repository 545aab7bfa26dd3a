/*
 * Paints the splash logo and title near the center of a white full-screen canvas, using images the
 * RazaToU instance holds until PageLoadTask clears them after switching to the reader.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*****************************************************************************
*  SplashScreen class. SplashScreen shows the splash images while
*  the application loads.
*****************************************************************************/

final class SplashScreen extends Canvas {

  private RazaToU midlet;

  public SplashScreen(RazaToU midlet) {
    setFullScreenMode(true);
    this.midlet = midlet;
  }

  public final void paint(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    // The fixed offsets from the center place each image's top-left corner, so the layout does not
    // adapt to the images' actual sizes.
    g.drawImage(midlet.splashLogo, (getWidth() / 2) - 120, (getHeight() / 2) - 115, Graphics.TOP | Graphics.LEFT);
    g.drawImage(midlet.splashTitle, (getWidth() / 2) - 53, (getHeight() / 2) - 44, Graphics.TOP | Graphics.LEFT);
  }
}
