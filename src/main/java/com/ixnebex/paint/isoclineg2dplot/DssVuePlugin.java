/*
 * Adds a "Display Water Quality" item to the list selection's display menu. main takes the
 * selection from args[0] and keeps the plugin in the static instance field, and a click on the
 * item runs displayWaterQuality.
 */
package com.ixnebex.paint.isoclineg2dplot;

import hec.dssgui.ListSelection;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class DssVuePlugin {

    ListSelection selection;
    static DssVuePlugin instance;

    /**
     * args[0] must be a ListSelection, or the cast throws ClassCastException.
     */
    public static void main(Object[] args) {
        ListSelection selection = (ListSelection) args[0];
        instance = new DssVuePlugin(selection) ;
    }

    public DssVuePlugin(ListSelection selection) {
        this.selection = selection;
        var displayMenu = this.selection.getDisplayMenu();
        var item = new JMenuItem("Display Water Quality");
        // Index 1 inserts the item second in the menu, below the entry at position 0.
        displayMenu.add(item, 1);
        item.addActionListener(this::onDisplayWaterQuality);
    }

    private void displayWaterQuality() {

    }

    private void onDisplayWaterQuality(ActionEvent actionEvent) {
        displayWaterQuality();
    }
}
