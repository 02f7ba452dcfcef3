/*
 * Holds the ObservableList passed in at construction and returns that same list from getItems.
 */
package br.sg3.gui.comps.collection;

import javafx.collections.ObservableList;

public class SpObservableList<S> {

	private final ObservableList<S> items;

	public SpObservableList(ObservableList<S> items) {
		this.items = items;
	}

	public ObservableList<S> getItems() {
		return items;
	}

}
