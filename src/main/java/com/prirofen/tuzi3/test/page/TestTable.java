package com.prirofen.tuzi3.test.page;

import com.prirofen.tuzi3.page.BasePage;

/**
 * Page that adds nothing to BasePage; it declares no members.
 */
public class TestTable extends BasePage
{
}
