/*
 * Builds a page that shows the address to open in a computer browser (the device IP plus a stored
 * port), a scrolling image panel, and a button that starts a companion helper app's socket
 * service. Page creation in b(Bundle) creates the container and network info, builds the widgets,
 * checks whether the helper service already runs (binding to it and marking the button if so), and
 * registers a broadcast receiver. The confirm key starts the helper, or triggers its install when
 * the package is absent. t() undoes the binding and the receiver registration.
 */
package com.prirofen.tuzi3.page.airsharing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.b;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.client.aidl.remote.RemoteRequest;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.WidgetFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.HelperServiceUtil;
import com.prirofen.tuzi3.util.NetInfo;
import com.prirofen.tuzi3.util.PreferenceHelper;
import com.prirofen.tuzi3.widgets.ScrollWidget;
import com.prirofen.tuzi3.widgets.ScrollListener;
import com.stats.agent.EventAgent;

import java.util.HashMap;

/**
 * Implements ScrollListener so the scroll widget built in initViews can report offsets to
 * onScroll.
 */
public class AirsharingPage extends BasePage implements ScrollListener {
    private Image rootImage;
    private ScrollWidget scrollWidget;
    private boolean serviceEnabled;
    private b titleLabel;
    /**
     * Stays null until b(Bundle) creates it; initViews dereferences it, so initViews must only run
     * after that.
     */
    private Group container = null;
    private b ipLabel = null;
    private Image background = null;
    private Image ipBackground = null;
    private Group ipGroup = null;
    private Image messageImage = null;
    private Image upImage = null;
    private Image helperImage = null;
    b openButton = null;
    private Image buttonImage = null;
    /**
     * Created in b(Bundle) before initViews, which reads the IP address from it to build the
     * address label.
     */
    private NetInfo netInfo = null;
    RemoteRequest pendingRequest = null;
    /**
     * Both are created with the page; the connection is bound in b(Bundle) or startHelperService
     * and unbound in t(), and the receiver is registered in b(Bundle) and unregistered in t().
     */
    public ServiceConnection serviceConnection = new HelperServiceConnection(this);
    BroadcastReceiver openReceiver = new HelperBroadcastReceiver(this);
    /**
     * Needs container and netInfo already set by b(Bundle); the helper and button positions are
     * computed from each other, so their order matters.
     */
    private void initViews() {
        this.background = WidgetFactory.createImage(this, a(R.drawable.setting_bg, true));
        this.background.c_(1280.0f, 720.0f);
        this.titleLabel = WidgetFactory.createLabel(this, Tuzi3App.getResString(R.string.airsharing_title), -1);
        this.titleLabel.c_(200.0f, 83.0f);
        this.titleLabel.d(83.0f);
        this.titleLabel.m(1.2f);
        this.titleLabel.a_(90.0f, 650.0f);
        this.ipBackground = WidgetFactory.createImage(this, a(R.drawable.airsharing_ip_bg, true));
        this.ipBackground.c_(652.0f, 56.0f);
        this.ipLabel = WidgetFactory.createLabel(this, "在电脑浏览器地址输入   http://" + this.netInfo.getIpAddress() + ":" + new PreferenceHelper(App.context).getString("tuzi_port", "0"), -1);
        this.ipLabel.d(56.0f);
        this.ipLabel.a_(20.0f, 0.0f);
        this.ipLabel.g(1);
        this.ipLabel.e(23);
        this.ipGroup = new Group(this);
        this.ipGroup.c_(652.0f, 56.0f);
        this.ipGroup.a_(0.0f, 373.0f);
        this.ipGroup.isDescendantOf(this.ipBackground);
        this.ipGroup.withName(this.ipLabel);
        this.messageImage = WidgetFactory.createImageByRes(this, R.drawable.airsharing_message_img);
        this.messageImage.c_(650.0f, 566.0f);
        this.messageImage.a_(0.0f, -220.0f);
        this.upImage = WidgetFactory.createImageByRes(this, R.drawable.airsharing_up_img);
        this.upImage.c_(14.0f, 50.0f);
        this.upImage.a_(651.0f, 288.0f);
        this.rootImage = WidgetFactory.createImageByRes(this, R.drawable.airsharing_root_img);
        this.rootImage.c_(14.0f, 328.0f);
        this.rootImage.a_(651.0f, 10.0f);
        this.scrollWidget = new ScrollWidget(this, 2);
        this.scrollWidget.setScrollListener((ScrollListener) this);
        this.scrollWidget.c_(774.0f, 343.0f);
        this.scrollWidget.b(this.upImage);
        this.scrollWidget.b(this.rootImage);
        this.scrollWidget.b(this.messageImage);
        this.scrollWidget.a(new Rectangle(0.0f, 0.0f, this.scrollWidget.n(), this.scrollWidget.o()));
        this.container.isDescendantOf(this.ipGroup);
        this.container.withName(this.scrollWidget);
        b(this.background);
        this.helperImage = WidgetFactory.createImageByRes(this, R.drawable.airsharing_helper);
        this.helperImage.c_(310.0f, 310.0f);
        // If getHeight returns 310, the helper's lower edge is 554 - 310 = 244.
        this.helperImage.a_(130.0f, 554.0f - this.helperImage.getHeight());
        this.buttonImage = WidgetFactory.createImageByRes(this, R.drawable.airsharing_btn);
        this.buttonImage.c_(220.0f, 84.0f);
        // The button sits 30 below the helper: with heights 310 and 84 this gives 554 - 310 - 30 -
        // 84 = 130.
        this.buttonImage.a_(175.0f, ((554.0f - this.helperImage.getHeight()) - 30.0f) - this.buttonImage.getHeight());
        this.openButton = WidgetFactory.createLabel(this, "开启", -1);
        this.openButton.c_(220.0f, 84.0f);
        this.openButton.b(true);
        this.openButton.g(1);
        this.openButton.a(new OpenButtonClickListener(this));
        this.scrollWidget.setSliderChangeListener(new SliderChangeListener(this));
        // Reads the button image's X and Y, so this must follow the earlier position call on
        // buttonImage for the label to line up with it.
        this.openButton.a_(this.buttonImage.getX(), this.buttonImage.getY());
        b(this.openButton);
        b(this.titleLabel);
        b(this.container);
        b(this.buttonImage);
        b(this.helperImage);
    }
    /**
     * Starts the helper's remote SocketService through an explicit component intent, then checks
     * at once whether it runs.
     */
    final void startHelperService() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.prirofen.tuzihelper.SocketService.action");
            intent.setComponent(new ComponentName("com.prirofen.tuzihelper", "com.prirofen.tuzihelper.service.remote.SocketService"));
            App.context.startService(intent);
            // On success the connection is bound and StartServiceRunnable is queued with
            // Gdx.app.postRunnable, so it runs on the libGDX render thread rather than here.
            if (HelperServiceUtil.isServiceRunning(App.context)) {
                Logger.d("TuziHelper", "启动成功");
                HelperServiceUtil.bindService(App.context, this.serviceConnection);
                Gdx.app.postRunnable(new StartServiceRunnable(this));
                return;
            }
            Logger.d("TuziHelper", "启动失败");
            Utils.showToast("Tv助手开启失败");
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast("Tv助手开启失败");
        }
    }
    /**
     * Registered once per b(Bundle) call and unregistered once in t(); these two calls must stay
     * paired.
     */
    private void registerOpenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prirofen.opentvhelper");
        App.context.registerReceiver(this.openReceiver, intentFilter);
    }
    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        this.netInfo = new NetInfo();
        this.container = new Group(this);
        this.container.c_(744.0f, 429.0f);
        this.container.a_(498.0f, 121.0f);
        initViews();
        // Records the service state only at page creation; nothing else in this class updates it.
        this.serviceEnabled = HelperServiceUtil.isServiceRunning(App.context);
        if (this.serviceEnabled) {
            HelperServiceUtil.bindService(App.context, this.serviceConnection);
            this.openButton.a((CharSequence) "已开启");
            HashMap<String, String> hashMap = new HashMap<>();
            // Reports a "multi-screen" event with an empty parameter map each time the page opens
            // with the service already running.
            EventAgent.onEvent(App.context, "multi-screen", hashMap);
            this.openButton.b(false);
        } else {
            this.openButton.a((CharSequence) "开启");
        }
        registerOpenReceiver();
    }
    @Override
    public void b(float delta) {
    }
    @Override
    public boolean a(int i) {
        // Key codes 19 and 20 are Android's DPAD_UP and DPAD_DOWN; they go to the scroll widget,
        // whose result becomes this method's return value.
        if (i == 19) {
            return this.scrollWidget.c(i);
        }
        if (i == 20) {
            return this.scrollWidget.c(i);
        }
        // 23 is DPAD_CENTER and 66 is ENTER, both treated as confirm; every other key goes to the
        // base page.
        if (i != 23 && i != 66) {
            return super.a(i);
        }
        // Confirm key: start the helper if installed, otherwise ask to install it
        if (HelperServiceUtil.isAppInstalled(App.context, "com.prirofen.tuzihelper")) {
            startHelperService();
        } else {
            Utils.showToast(Tuzi3App.getResString(R.string.settings_tv_uninstall));
            Tuzi3Service.installHelper(App.context);
        }
        return true;
    }
    // Moves the scroll indicator along with the scrolled content
    @Override
    public void onScroll(float offset) {
        // Keeps the indicator at x = 651 and shifts it by the offset: at y = 288, an offset of 20
        // moves it to 308.
        this.upImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(651.0f, this.upImage.getY() + offset));
    }
    @Override
    public void j() {
        if (this.background != null) {
            this.background.setResourceId(R.drawable.setting_bg);
        }
        if (this.ipBackground != null) {
            this.ipBackground.updateFocus(R.drawable.airsharing_ip_bg);
        }
        if (this.messageImage != null) {
            this.messageImage.updateFocus(R.drawable.airsharing_message_img);
        }
        if (this.upImage != null) {
            this.upImage.updateFocus(R.drawable.airsharing_up_img);
        }
        if (this.rootImage != null) {
            this.rootImage.updateFocus(R.drawable.airsharing_root_img);
        }
        if (this.helperImage != null) {
            this.helperImage.updateFocus(R.drawable.airsharing_helper);
        }
        if (this.buttonImage != null) {
            this.buttonImage.updateFocus(R.drawable.airsharing_btn);
        }
        super.j();
    }
    @Override
    public void t() {
        if (HelperServiceUtil.isServiceRunning(App.context)) {
            HelperServiceUtil.unbindService(App.context, this.serviceConnection);
        }
        App.context.unregisterReceiver(this.openReceiver);
        super.t();
    }
}
