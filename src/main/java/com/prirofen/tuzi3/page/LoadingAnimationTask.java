package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.a.a_2;

class LoadingAnimationTask
implements Runnable {
    final LoadingPage page;

    LoadingAnimationTask(LoadingPage loadingPage) {
        this.page = loadingPage;
    }

    @Override
    public void run() {
        // The three splash images get identical action sequences.
        this.page.splashItemImage.a(a_2.a(a_2.c(1.0f, 1.0f), a_2.c(1.0f, 1.0f, 3.0f), a_2.b(0.0f, 35.0f, 0.5f), a_2.b(0.0f, 0.0f, 0.8f)));
        this.page.splashCoverImage.a(a_2.a(a_2.c(1.0f, 1.0f), a_2.c(1.0f, 1.0f, 3.0f), a_2.b(0.0f, 35.0f, 0.5f), a_2.b(0.0f, 0.0f, 0.8f)));
        this.page.splashTuziImage.a(a_2.a(a_2.c(1.0f, 1.0f), a_2.c(1.0f, 1.0f, 3.0f), a_2.b(0.0f, 35.0f, 0.5f), a_2.b(0.0f, 0.0f, 0.8f)));
        // The text image's x target is 640 minus half of splashTextImage.n(). Its sequence ends by
        // running LoadingFinishTask.
        this.page.splashTextImage.a(a_2.a(a_2.b(0.0f), a_2.f(0.0f, 3.0f), a_2.b(a_2.a(640.0f - this.page.splashTextImage.n() / 2.0f, 205.0f, 0.8f), a_2.f(1.0f, 0.8f)), a_2.b(0.0f, 0.0f, 0.8f), a_2.a(new LoadingFinishTask(this))));
    }
}
