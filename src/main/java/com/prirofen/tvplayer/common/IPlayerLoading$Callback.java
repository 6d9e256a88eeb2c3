package com.prirofen.tvplayer.common;

public interface IPlayerLoading$Callback{
    public void onAdDismissed(IPlayerLoading player);
}
