/*
 * Injector for LoginActivity with no modules of its own; its abstract builder lets dagger-android
 * seed and build one for each activity.
 */
package me.velritix.android.inject.component.login;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.login.LoginActivity;

/**
 * LoginActivity用のDagger Subcomponent
 * Subcomponentは親DIから引き継いでいるため、定義されているサービス・ファクトリーの注入ができる
 */
@Subcomponent
public interface LoginActivityComponent
		extends AndroidInjector<LoginActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
}
