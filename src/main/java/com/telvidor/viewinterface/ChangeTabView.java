/*
 * Callbacks for a tab view: take a new NewItemsPager list, or remove the tab at an index.
 */
package com.telvidor.viewinterface;

import com.telvidor.base.NewItemsPager;

import java.util.List;

public interface ChangeTabView {

	public  void changeTabPosition(List<NewItemsPager> newItemsPagers);
	
	public  void removeShowTab(int position);
}
