// Stand-in for Moxy's MvpView: the marker of views that presenters drive.
package com.arellomobile.mvp;

public interface MvpView {
}
