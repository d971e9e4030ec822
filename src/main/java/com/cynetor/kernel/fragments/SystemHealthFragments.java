/*
 * Declares an abstract Fragment subclass that adds no members.
 */
package com.cynetor.kernel.fragments;

import androidx.fragment.app.Fragment;

public abstract class SystemHealthFragments extends Fragment {}
