import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/*****************************************************************************
*  RazaToU class. RazaToU is the MIDlet: it loads the images and the pages,
*  creates the screens and moves between them.
*****************************************************************************/

public class RazaToU extends MIDlet {

  Display display;
  ReaderScreen readerScreen;
  MenuScreen menuScreen;
  String pages[];
  int pageIndex;
  Timer timer;

  Image splashLogo;
  Image splashTitle;
  Image menuImage;
  Image okIcon;
  Image menuBackIcon;
  Image selectIcon;
  Image nextIcon;
  Image backIcon;
  Image prevPageIcon;
  Image nextPageIcon;

  protected void startApp() throws MIDletStateChangeException {
    try {
      splashLogo = Image.createImage("/splash_logo.png");
      splashTitle = Image.createImage("/splash_title.png");
      menuImage = Image.createImage("/menu.png");
      okIcon = Image.createImage("/ok.png");
      menuBackIcon = Image.createImage("/menu_back.png");
      selectIcon = Image.createImage("/select.png");
      nextIcon = Image.createImage("/next.png");
      backIcon = Image.createImage("/back.png");
      prevPageIcon = Image.createImage("/prev_page.png");
      nextPageIcon = Image.createImage("/next_page.png");
      pages = readPages("/pages.txt");
    } catch (IOException e) {
      throw new MIDletStateChangeException(e.toString());
    }
    display = Display.getDisplay(this);
    readerScreen = new ReaderScreen(this);
    menuScreen = new MenuScreen(this);
    display.setCurrent(new SplashScreen(this));
    timer = new Timer();
    timer.schedule(new PageLoadTask(this), 2000);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    timer.cancel();
  }

  /**
   * Puts the page at pageIndex into the pane and repaints the reader.
   */
  void showPage() {
    readerScreen.pager.setText(pages[pageIndex]);
    readerScreen.repaint();
  }

  /**
   * FIRE on the reader moves on one page, as LEFT does, held at the last page.
   */
  void fire() {
    if (pageIndex < 9) {
      pageIndex++;
    }
    showPage();
  }

  /**
   * OK on the menu starts reading again from the first page.
   */
  void startReading() {
    pageIndex = 0;
    showPage();
    display.setCurrent(readerScreen);
  }

  /**
   * Reads the ten pages, one a line, from a UTF-8 text resource.
   */
  private String[] readPages(String name) throws IOException {
    Reader in = new InputStreamReader(getClass().getResourceAsStream(name), "UTF-8");
    String result[] = new String[10];
    StringBuffer page = new StringBuffer();
    int count = 0;
    int c;
    while (count < result.length && (c = in.read()) != -1) {
      if (c == '\n') {
        result[count++] = page.toString();
        page.setLength(0);
      } else {
        page.append((char) c);
      }
    }
    in.close();
    return result;
  }
}
