/*
 * Draws a full-screen menu page from images held by the shared RazaToU instance and maps keys to
 * navigation: the exit key returns to the reader screen, and the fire action calls startReading.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*****************************************************************************
*  MenuScreen class. MenuScreen provides the interface to handle
*  the menu of the application.
*****************************************************************************/

final class MenuScreen extends Canvas {

  private RazaToU midlet;
  private static int exitKey = -6;

  public MenuScreen(RazaToU midlet) {
    setFullScreenMode(true);
    this.midlet = midlet;
  }

  public final void paint(Graphics g) {

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(midlet.menuImage, getWidth() - 160, (getHeight() / 2) - 90, Graphics.TOP | Graphics.LEFT);
    g.setColor(0xFF, 0x66, 0x00);
    g.fillRect(0, getHeight() - 20, getWidth(), 20);
    g.drawImage(midlet.okIcon, (getWidth() / 2) - 16, getHeight() - 16, Graphics.TOP | Graphics.LEFT);
    g.drawImage(midlet.menuBackIcon, 2, getHeight() - 16, Graphics.TOP | Graphics.LEFT);

  }

  /**
   * Digit, pound, star and game-action keys go to the Canvas handler; otherwise only exitKey acts.
   * The switch runs after either branch, so a key mapped to FIRE both reaches super and triggers
   * startReading.
   */
  public final void keyPressed(int keyCode) {

    if ((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
        || keyCode == KEY_POUND
        || keyCode == KEY_STAR
        || getGameAction(keyCode) != 0) {
      super.keyPressed(keyCode);
    }
    else if (keyCode == exitKey) {
      midlet.display.setCurrent(midlet.readerScreen);
    }

    switch (getGameAction(keyCode)) {

      case FIRE: {
        midlet.startReading();
        break;
      }
    }
  }
}
