/*
 * Holds a single selected/unselected flag with getter and setter.
 */
package com.telvidor.aitao;

public class ImgState {
  boolean isSelected;

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
