/*
 * Keeps the ResourceRecycler passed at construction and hands it out through getResources.
 */
package com.prirofen.lib.gdx;

public abstract class ResourceHolder {
	
	ResourceRecycler resources;

	public ResourceHolder(ResourceRecycler resources) {
		this.resources = resources;
	}

	public ResourceRecycler getResources() {
		return resources;
	}
}
