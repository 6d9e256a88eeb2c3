/*
 * Runs on the Gdx render thread after EmailRegisterTask's email login returns null: clears the
 * loading state and calls initStage on the page's resources object.
 */
package com.prirofen.tuzi3.page.settings;

/**
 * 注册成功 Runnable
 */
class RegisterSuccessTask implements  Runnable{

    final EmailRegisterTask registerTask;

    RegisterSuccessTask(EmailRegisterTask registerTask) {
        super();
        this.registerTask = registerTask;
    }

    public void run() {
        // getResources() must return a LogonSettingsPage, or the cast on the next line throws
        // ClassCastException.
        registerTask.page.setLoadingVisible(false);
        ((LogonSettingsPage)(registerTask.page.getResources())).initStage();
    }

}
