/*
 * Implements CellFactory for any Cell class by creating a throwaway instance through reflection
 * and letting that instance build the view.
 */
package com.quanevan.ymz.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ReflectCellFactory<T extends Cell> implements CellFactory{

    Class<T> cellClass = null;
    public ReflectCellFactory(Class<T> cellClass){

        this.cellClass = cellClass;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        try {
            // Needs an accessible no-argument constructor; if instantiation fails, the stack trace
            // is printed and null is returned.
            T cell = cellClass.newInstance();
            return cell.createView(inflater, parent);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void bindCell(Object data, Object tag) {
        // The tag must be the Cell that createView stored, otherwise the cast throws
        // ClassCastException.
        Cell cell = (Cell)tag;
        cell.bindData(data);
    }
}
