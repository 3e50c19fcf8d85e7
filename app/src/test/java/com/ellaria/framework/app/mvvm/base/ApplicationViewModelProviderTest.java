/*
 * Checks that two getVM calls for the same class return the identical instance.
 */
package com.ellaria.framework.app.mvvm.base;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ApplicationViewModelProviderTest {
    @Test
    public void oneModelPerClassForTheProcess() {
        assertSame(ApplicationViewModelProvider.getVM(ToolbarViewModel.class),
                ApplicationViewModelProvider.getVM(ToolbarViewModel.class));
    }
}
