import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/** Started in a JVM of its own by InterfaceTest: starts the program, then quits it as the argument says. */
public class QuitProbe {
  public static void main(String[] args) throws Exception {
    IDSanalyzer.main(args);
    final InterfaceDriver ui = new InterfaceDriver((JFrame) InterfaceDriver.window("IDS analyzer"));
    // Any argument other than "menu" closes the window instead; args[0] must be present.
    if (args[0].equals("menu"))
      ui.clickLater(ui.menuItem("Quit"));
    else
      InterfaceDriver.edt(() -> ui.frame.dispatchEvent(new WindowEvent(ui.frame, WindowEvent.WINDOW_CLOSING)));
  }
}
