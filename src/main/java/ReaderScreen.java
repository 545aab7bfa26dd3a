/*
 * Shows one page of text in a full-screen reader with orange title and bottom bars, and hands page
 * text to a TextPane for wrapping and scrolling. Keys scroll the pane, step the shared pageIndex
 * within 0 to 9 and ask the midlet to show that page, or else leave for the menu or exit.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*****************************************************************************
*  ReaderScreen class. ReaderScreen provides the interface to handle
*  the page scroll and set strings throught out the image.
*****************************************************************************/

final class ReaderScreen extends Canvas {

  public TextPane pager;
  private static int exitKey = -6;
  private RazaToU midlet;

  public ReaderScreen(RazaToU midlet) {
    setFullScreenMode(true);
    this.midlet = midlet;
    // The pane spans the canvas width minus 5 and stops 20 px above the bottom bar; the third
    // argument is the x at which each line's right edge is anchored.
    pager = new TextPane(getWidth() - 5, getHeight() - 20, getWidth() - 15);
  }

  public final void keyPressed(int keyCode) {

    if ((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
        || keyCode == KEY_POUND
        || keyCode == KEY_STAR
        || getGameAction(keyCode) != 0) {
      super.keyPressed(keyCode);
    } else if (keyCode == exitKey) {
      midlet.destroyApp(false);
      midlet.notifyDestroyed();
    }
    else {
      midlet.display.setCurrent(midlet.menuScreen);
    }

    switch (getGameAction(keyCode)) {

      case UP: {
        pager.scrollUp();
        repaint();
        break;
      }
      case DOWN: {
        pager.scrollDown();
        System.out.println("");
        repaint();
        break;
      }
      // LEFT raises pageIndex and RIGHT lowers it, each clamped to 0..9; showPage is called even
      // when the clamp leaves the index unchanged, for example LEFT on page 9.
      case LEFT: {
        midlet.pageIndex++;
        if (midlet.pageIndex > 9) {
          midlet.pageIndex = 9;
        }
        midlet.showPage();
        break;
      }
      case RIGHT: {
        midlet.pageIndex--;
        if (midlet.pageIndex < 0) {
          midlet.pageIndex = 0;
        }
        midlet.showPage();
        break;
      }
      case FIRE: {
        midlet.fire();
        break;
      }
    }
  }

  public final void paint(Graphics g) {

    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0xFF, 0x66, 0x00);
    g.fillRect(0, getHeight() - 20, getWidth(), 20);
    g.drawImage(midlet.selectIcon, (getWidth() / 2) - 12, getHeight() - 16, Graphics.TOP | Graphics.LEFT);
    g.drawImage(midlet.nextIcon, getWidth() - 25, getHeight() - 16, Graphics.TOP | Graphics.LEFT);
    g.drawImage(midlet.backIcon, 2, getHeight() - 16, Graphics.TOP | Graphics.LEFT);

    //Title bar
    g.setColor(0xFF, 0x66, 0x00);
    g.fillRect(0, 0, getWidth(), 20);
    // The small size fits the 20 px title bar.
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.setColor(255, 255, 255);
    // The counter is "10/" followed by the one-based page, so pageIndex 3 prints 10/4, centered on
    // x 20.
    g.drawString("10/" + String.valueOf(midlet.pageIndex + 1), 20, 0, Graphics.TOP | Graphics.HCENTER);

    // The previous-page icon is hidden on the first page and the next-page icon on the last,
    // matching the 0..9 clamp in keyPressed.
    if (midlet.pageIndex != 0) {
      g.drawImage(midlet.prevPageIcon, (getWidth() / 2) + 16, 2, Graphics.TOP | Graphics.LEFT);
    }
    if (midlet.pageIndex != 9) {
      g.drawImage(midlet.nextPageIcon, (getWidth() / 2) - 16, 2, Graphics.TOP | Graphics.LEFT);
    }

    pager.render(g);

  }
}
