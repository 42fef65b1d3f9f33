/*
 * Stand-in for HEC-DSSVue's main window, which loads the plug-in: a frame listing the data sets
 * it was given, all selected at the start, with a Display menu that already holds the host's own
 * first entry. main plays the host: args[0] names the plug-in class and each further argument is
 * a CSV data file (a header "Date,Time,<depth>,..." and rows "ddMMMyyyy,HHmm,<value>,...").
 */
package hec.dssgui;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class ListSelection extends JFrame {

    final JMenu displayMenu = new JMenu("Display");
    final JList<TimeSeriesContainer> list;

    public ListSelection(List<TimeSeriesContainer> dataSets) {
        super("Data Sets");
        var plot = new JMenuItem("Plot");
        plot.setEnabled(false);
        displayMenu.add(plot);
        var menuBar = new JMenuBar();
        menuBar.add(displayMenu);
        setJMenuBar(menuBar);
        list = new JList<>(dataSets.toArray(new TimeSeriesContainer[0]));
        list.setSelectionInterval(0, dataSets.size() - 1);
        add(new JScrollPane(list));
        setSize(400, 300);
    }

    public JMenu getDisplayMenu() {
        return displayMenu;
    }

    public List<TimeSeriesContainer> getSelectedDataContainers() {
        return list.getSelectedValuesList();
    }

    public static void main(String[] args) throws Exception {
        var dataSets = new ArrayList<TimeSeriesContainer>();
        for (var file : Arrays.asList(args).subList(1, args.length)) {
            dataSets.add(read(Path.of(file)));
        }
        var host = new ListSelection(dataSets);
        host.setDefaultCloseOperation(EXIT_ON_CLOSE);
        host.setVisible(true);
        Class.forName(args[0]).getMethod("main", Object[].class)
            .invoke(null, (Object) new Object[] {host});
    }

    static TimeSeriesContainer read(Path file) throws IOException {
        var lines = Files.readAllLines(file);
        var data = new TimeSeriesContainer();
        data.fullName = file.getFileName().toString();
        data.profileDepths = numbers(lines.get(0).split(","));
        data.times = new int[lines.size() - 1];
        data.profileValues = new double[data.times.length][];
        for (int k = 0; k < data.times.length; k++) {
            var columns = lines.get(k + 1).split(",");
            data.times[k] = new HecTime(columns[0], columns[1]).value();
            data.profileValues[k] = numbers(columns);
        }
        return data;
    }

    /**
     * The numbers after the date and time columns.
     */
    static double[] numbers(String[] columns) {
        return Arrays.stream(columns, 2, columns.length).mapToDouble(Double::parseDouble).toArray();
    }
}
