/*
 * Stand-in for HEC-DSSVue's main window, which loads the plug-in: a frame whose Display menu
 * already holds the host's own first entry.
 */
package hec.dssgui;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class ListSelection extends JFrame {

    final JMenu displayMenu = new JMenu("Display");

    public ListSelection() {
        super("Data Sets");
        var plot = new JMenuItem("Plot");
        plot.setEnabled(false);
        displayMenu.add(plot);
        var menuBar = new JMenuBar();
        menuBar.add(displayMenu);
        setJMenuBar(menuBar);
    }

    public JMenu getDisplayMenu() {
        return displayMenu;
    }
}
