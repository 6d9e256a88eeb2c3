/*
 * Reads stored skin entries from the service's local database and sets Tuzi3App.themeIndex from
 * the first entry's select id.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.SkinInfoEntry;

import java.util.List;

class SkinInfoLoader implements Runnable {
    final Tuzi3Service service;

    SkinInfoLoader(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        List skins = this.service.localDatabase.getSkinInfos();
        // With no entries the index keeps its value; a non-numeric id makes parseInt throw
        // NumberFormatException out of run.
        if (skins != null && skins.size() > 0) {
            Tuzi3App.themeIndex = Integer.parseInt(((SkinInfoEntry)skins.get(0)).getSelect_id());
        }

    }
}
