/*
 * Injector for CreateProfileActivity that adds no modules of its own; its abstract builder lets
 * dagger-android seed and build one for each activity instance.
 */
package me.velritix.android.inject.component.createProfile;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.createProfile.CreateProfileActivity;

/**
 * CreateProfileActivity用のDagger Subcomponent
 *
 * Subcomponentは親DIから引き継いでいるため、定義されているサービス・ファクトリーの注入ができる
 */
@Subcomponent
public interface CreateProfileActivityComponent
		extends AndroidInjector<CreateProfileActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<CreateProfileActivity> {}
}
