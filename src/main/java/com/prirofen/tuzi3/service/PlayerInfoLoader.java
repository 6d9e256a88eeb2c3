/*
 * Reads the stored player entries from the service's local database and copies the first entry's
 * player package and activity into static fields of Tuzi3App.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.PlayerInfoEntry;

import java.util.List;

class PlayerInfoLoader implements Runnable {
    final Tuzi3Service service;

    PlayerInfoLoader(Tuzi3Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        List players = this.service.localDatabase.getPlayerInfos();
        // A null or empty result leaves the previous static values as they were.
        if (players != null && players.size() > 0) {
            PlayerInfoEntry entry = (PlayerInfoEntry)players.get(0);
            Tuzi3App.playerPackage = entry.getMediaPlayerPackage();
            Tuzi3App.playerActivity = entry.getMediaPlayerActivity();
        }

    }
}
