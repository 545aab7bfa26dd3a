import java.util.TimerTask;

/*****************************************************************************
*  PageLoadTask class. PageLoadTask provides the logical structure  to load
*  the corresponding page.
*****************************************************************************/

final class PageLoadTask extends TimerTask {

  private final RazaToU midlet;

  PageLoadTask(RazaToU midlet) {
    this.midlet = midlet;
  }

  public final void run() {
    // Text is set before the screen is shown; the page comes from the current pageIndex.
    midlet.readerScreen.pager.setText(midlet.pages[midlet.pageIndex]);
    midlet.display.setCurrent(midlet.readerScreen);
    // Cancelling the timer keeps this task from running again.
    midlet.timer.cancel();

    // Cleaning up unused resources not to waste memory
    midlet.splashTitle = null;
    midlet.splashLogo = null;
  }
}
