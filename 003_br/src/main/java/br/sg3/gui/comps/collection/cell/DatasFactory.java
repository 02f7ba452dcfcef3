/*
 * Builds sample rows for the date-cell test screen: an observable list of DatasModelo, each
 * stamped with the current moment in all four date types.
 */
package br.sg3.gui.comps.collection.cell;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.GregorianCalendar;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

class DatasFactory {
	
	public static ObservableList<DatasModelo> getItems(){
		ObservableList<DatasModelo> list = FXCollections.observableArrayList();
		
		// Each pass creates new Date and Calendar objects, so the two rows never share a mutable
		// instance.
		for (int i = 0; i < 2; i++) {
			DatasModelo modelo = new DatasModelo();
			modelo.setDate(new Date());
			modelo.setCalendar(new GregorianCalendar());
			modelo.setLocaDate(LocalDate.now());
			modelo.setLocaDateTime(LocalDateTime.now());
			
			list.add(modelo);
		}
		return list;
	}
}
