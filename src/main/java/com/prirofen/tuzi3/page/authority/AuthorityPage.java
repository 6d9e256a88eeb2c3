/*
 * Shows a consent page that asks whether an app, named by package and activity in the page bundle,
 * may receive the current user's token. The app's title comes from the local app list database and
 * its icon is loaded asynchronously, arriving through onIconLoaded. Pressing allow sets a result
 * intent that carries the token. Pressing deny, or pressing any key, sets one with an empty token.
 * Result code -1 equals Android's Activity.RESULT_OK in every case.
 */
package com.prirofen.tuzi3.page.authority;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.b;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.db.Database;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.scroll.OnActorClickListener;
import com.prirofen.lib.loader.AppIconLoader;
import com.prirofen.lib.loader.OnIconLoadedListener;
import com.prirofen.lib.widget.FocusButton;
import com.prirofen.lib.widget.WidgetFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.util.UserManager;

public class AuthorityPage extends BasePage implements OnIconLoadedListener, OnActorClickListener {
    private FocusButton allowButton;
    private b appNameLabel;
    private Image backgroundImage;
    private Database appsDatabase;
    private b descLabel;
    private FocusButton denyButton;
    private Image iconView;
    private AppIconLoader iconLoader = null;
    private String authorityPackage = "";
    private String authorityActivity = "";
    private String authorityDesc = "";
    private String token;

    // Looks up the title of an installed app by its package name
    public String getAppTitle(String packageName, String activityName) {
        // Reloads every stored app row on each call and replaces the shared Tuzi3App.appInfoList
        // with it; the first row with a matching package wins, and "" means no match.
        Tuzi3App.appInfoList = this.appsDatabase.findAll(MyAppInfo.class);
        for (int i = 0; i < Tuzi3App.appInfoList.size(); i++) {
            if (packageName.equals(Tuzi3App.appInfoList.get(i).getPackagename())) {
                return Tuzi3App.appInfoList.get(i).getTitle();
            }
        }
        return "";
    }

    @Override
    public void b(Bundle bundle) {
        // The token is read before anything else, so the allow button returns the value held when
        // the page opened.
        this.token = UserManager.getInstance().getUser().getToken();
        // With a null bundle the "" field defaults stay; a missing key gives null, which is reset
        // to "" so the labels and lookups never get null.
        if (bundle != null) {
            this.authorityPackage = bundle.getString("Authority_package");
            this.authorityActivity = bundle.getString("Authority_activity");
            this.authorityDesc = bundle.getString("Authority_desc");
            if (this.authorityPackage == null) {
                this.authorityPackage = "";
            }
            if (this.authorityActivity == null) {
                this.authorityActivity = "";
            }
            if (this.authorityDesc == null) {
                this.authorityDesc = "";
            }
        }
        // Must be opened before getAppTitle is called below, since the lookup reads from it.
        this.appsDatabase = Database.create(App.context, "AppsList.db", false, 2, null);
        this.backgroundImage = WidgetFactory.createImageByRes(this, R.drawable.authority_bg);
        this.backgroundImage.c_(1280.0f, 720.0f);
        b(this.backgroundImage);
        this.allowButton = new FocusButton(this, R.drawable.authority_btn_normal_03, R.drawable.authority_btn_focus_03);
        this.denyButton = new FocusButton(this, R.drawable.authority_btn_normal_05, R.drawable.authority_btn_focus_05);
        // Both buttons share the same setup and this page as their click listener; onClick tells
        // them apart by identity.
        this.allowButton.l(-1.0f);
        this.denyButton.l(-1.0f);
        this.allowButton.a_(135.0f, 70.0f);
        this.denyButton.a_(775.0f, 70.0f);
        this.allowButton.setClickListener((OnActorClickListener) this);
        this.denyButton.setClickListener((OnActorClickListener) this);
        b(this.allowButton);
        b(this.denyButton);
        this.appNameLabel = WidgetFactory.createLabel(this, "", -1);
        this.appNameLabel.m(1.1f);
        this.appNameLabel.c_(400.0f, 50.0f);
        this.appNameLabel.g(40);
        this.appNameLabel.a_(400.0f, 550.0f);
        b(this.appNameLabel);
        this.descLabel = WidgetFactory.createLabel(this, this.authorityDesc, -1);
        this.descLabel.c_(600.0f, 50.0f);
        this.descLabel.m(0.8f);
        this.descLabel.d(2);
        this.descLabel.g(40);
        this.descLabel.a_(400.0f, 500.0f);
        b(this.descLabel);
        this.iconView = new Image(this);
        this.iconView.c_(100.0f, 100.0f);
        this.iconView.a_(230.0f, 490.0f);
        b(this.iconView);
        // The title lookup runs synchronously during page creation, while the icon arrives later
        // through onIconLoaded.
        this.appNameLabel.a((CharSequence) getAppTitle(this.authorityPackage, this.authorityActivity));
        this.iconLoader = new AppIconLoader(this);
        this.iconLoader.load(this.authorityPackage, this.authorityActivity, this);
    }

    @Override
    public void onIconLoaded(String packageName, String activityName, TextureRegion textureRegion) {
        // A null region leaves the icon view empty rather than clearing it.
        if (textureRegion != null) {
            this.iconView.a(new TextureRegionDrawable(textureRegion));
        }
    }

    // Any key leaves the page without granting a token
    @Override
    public boolean a(int i) {
        Intent intent = new Intent();
        intent.putExtra("token", "");
        // The result is set before the base page handles the key; the return value comes from the
        // base page.
        x().setResult(-1, intent);
        return super.a(i);
    }

    @Override
    public void onClick(Actor actor) {
        // The two checks are independent, but an actor can match at most one; any other actor sets
        // no result.
        if (actor == this.allowButton) {
            Intent intent = new Intent();
            intent.putExtra("token", this.token);
            x().setResult(-1, intent);
        }
        if (actor == this.denyButton) {
            Intent intent2 = new Intent();
            intent2.putExtra("token", "");
            x().setResult(-1, intent2);
        }
        // Runs for every click, including clicks on actors other than the two buttons.
        f();
    }
}
