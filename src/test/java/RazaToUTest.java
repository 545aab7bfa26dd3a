/*
 * Runs the MIDlet in the emulator's headless runner and checks what its screens do when keys are
 * pressed. Each test starts the MIDlet anew, waits until the expected screen is current, then
 * sends keys and reads back the page index and the reader pane's wrapped lines. The press helper
 * blocks until its key events have been handled, so checks made right after a press see the
 * result. The waitFor helper polls, so it can wait out the timer that swaps the splash for the
 * reader.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

/*****************************************************************************
*  RazaToUTest class. Starts the MIDlet in MicroEmulator's headless runner
*  and presses the phone's keys on the screen on show, one test a job.
*****************************************************************************/

public class RazaToUTest {

  private RazaToU midlet;

  @Before
  public void start() throws Exception {
    // Starts a fresh MIDlet before each test, with an in-memory record store and the system class
    // loader.
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RazaToU"});
    // The cast throws if the runner started some other MIDlet.
    midlet = (RazaToU) MIDletBridge.getCurrentMIDlet();
  }

  private Displayable waitFor(Class screen) throws InterruptedException {
    // Polls at most 100 times at 50 ms, about five seconds, then asserts, so a screen that never
    // appears fails the test instead of hanging it.
    for (int i = 0; i < 100 && !screen.isInstance(midlet.display.getCurrent()); i++) {
      Thread.sleep(50);
    }
    assertTrue(screen.isInstance(midlet.display.getCurrent()));
    return midlet.display.getCurrent();
  }

  private void press(int keyCode) throws InterruptedException {
    DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    display.keyPressed(keyCode);
    display.keyReleased(keyCode);
    // Keys are queued events; a serial call runs once they have been handled.
    final Object handled = new Object();
    // The lock is taken before the call is queued, so notify cannot run before wait starts and be
    // missed; the 5000 ms bound stops a stuck queue from hanging the test.
    synchronized (handled) {
      midlet.display.callSerially(new Runnable() {
        public void run() {
          synchronized (handled) {
            handled.notify();
          }
        }
      });
      handled.wait(5000);
    }
  }

  private void pressAction(int gameAction) throws InterruptedException {
    // The reader canvas maps game actions to key codes, also for presses meant for the menu.
    press(midlet.readerScreen.getKeyCode(gameAction));
  }

  private String shownText() {
    StringBuffer text = new StringBuffer();
    String lines[] = midlet.readerScreen.pager.lines;
    for (int i = 0; i < lines.length; i++) {
      // Joins the wrapped lines with single spaces, so this matches a page only if wrapping broke
      // it where single spaces stood.
      text.append(i > 0 ? " " : "").append(lines[i]);
    }
    return text.toString();
  }

  @Test
  public void startShowsSplashThenFirstPageWithItsText() throws Exception {
    waitFor(SplashScreen.class);
    ReaderScreen reader = (ReaderScreen) waitFor(ReaderScreen.class);
    // The text is already set when the reader is shown.
    assertNotNull(reader.pager.lines);
    assertEquals(0, midlet.pageIndex);
    assertEquals(midlet.pages[0], shownText());

    Image shot = Image.createImage(reader.getWidth(), reader.getHeight());
    reader.paint(shot.getGraphics());
    int textArea[] = new int[reader.getWidth() * 40];
    // Samples a 40 px band from y 25 across the full width; a pixel whose low (blue) byte is under
    // 0x80 counts as dark, and one is enough.
    shot.getRGB(textArea, 0, reader.getWidth(), 0, 25, reader.getWidth(), 40);
    boolean dark = false;
    for (int i = 0; i < textArea.length; i++) {
      dark |= (textArea[i] & 0xFF) < 0x80;
    }
    assertTrue("page text is drawn", dark);
  }

  @Test
  public void downAndUpScrollByStepsWithinTheLongPage() throws Exception {
    TextPane pager = ((ReaderScreen) waitFor(ReaderScreen.class)).pager;
    // end is the largest offset; one DOWN moves 35 px and two UPs from 35 clamp at 0, so 30 DOWNs
    // reach end only if end is at most 1050.
    int end = pager.contentHeight - pager.textHeight;
    assertTrue(end > 35);
    pressAction(Canvas.DOWN);
    assertEquals(35, pager.scrollOffset);
    pressAction(Canvas.UP);
    pressAction(Canvas.UP);
    assertEquals(0, pager.scrollOffset);
    for (int i = 0; i < 30; i++) {
      pressAction(Canvas.DOWN);
    }
    assertEquals(end, pager.scrollOffset);
  }

  @Test
  public void leftTurnsForwardAndRightBackHeldAtBothEnds() throws Exception {
    waitFor(ReaderScreen.class);
    // Twelve presses for ten pages check that LEFT stops at index 9.
    for (int i = 0; i < 12; i++) {
      pressAction(Canvas.LEFT);
    }
    assertEquals(9, midlet.pageIndex);
    assertEquals(midlet.pages[9], shownText());
    pressAction(Canvas.RIGHT);
    assertEquals(midlet.pages[8], shownText());
    for (int i = 0; i < 12; i++) {
      pressAction(Canvas.RIGHT);
    }
    assertEquals(0, midlet.pageIndex);
    assertEquals(midlet.pages[0], shownText());
  }

  @Test
  public void fireOnTheReaderShowsTheNextPageHeldAtTheLast() throws Exception {
    waitFor(ReaderScreen.class);
    pressAction(Canvas.FIRE);
    assertEquals(1, midlet.pageIndex);
    assertEquals(midlet.pages[1], shownText());
    for (int i = 0; i < 10; i++) {
      pressAction(Canvas.FIRE);
    }
    assertEquals(9, midlet.pageIndex);
  }

  @Test
  public void rightSoftKeyOpensTheMenuAndLeftSoftKeyReturnsToTheSamePage() throws Exception {
    waitFor(ReaderScreen.class);
    pressAction(Canvas.LEFT);
    // The test names treat -7 as the right soft key and -6 as the left.
    press(-7);
    waitFor(MenuScreen.class);
    press(-6);
    waitFor(ReaderScreen.class);
    assertEquals(1, midlet.pageIndex);
    assertEquals(midlet.pages[1], shownText());
  }

  @Test
  public void okOnTheMenuStartsReadingFromTheFirstPage() throws Exception {
    waitFor(ReaderScreen.class);
    pressAction(Canvas.LEFT);
    pressAction(Canvas.LEFT);
    press(-7);
    waitFor(MenuScreen.class);
    pressAction(Canvas.FIRE);
    waitFor(ReaderScreen.class);
    assertEquals(0, midlet.pageIndex);
    assertEquals(midlet.pages[0], shownText());
  }

  @Test
  public void leftSoftKeyOnTheReaderEndsTheMidlet() throws Exception {
    waitFor(ReaderScreen.class);
    press(-6);
    // Passes once the bridge no longer reports this MIDlet as current.
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
