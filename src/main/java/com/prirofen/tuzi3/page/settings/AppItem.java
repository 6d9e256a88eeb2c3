/*
 * Holds one app entry: its display name, the ComponentName naming its activity, and a visibility
 * flag, each set and read through plain accessors.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.ComponentName;

public class AppItem {
    String name;
    ComponentName component;
    private boolean visible;

	public void setComponent(ComponentName component) {
		this.component = component;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isVisible(){
		return visible;
	}
    public String getName(){
        return name;
    }

    public ComponentName getComponent(){
        return component;
    }

    @Override
    public String toString(){
        // Expects setComponent to have run first, because the component's package and class names
        // are read directly.
        return "name = "+getName()+"|Intent class="+
        		component.getPackageName()+" "+component.getClassName();
    }
}
