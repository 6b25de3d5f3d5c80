/*
 * Inflates the activity_taxrebatecalculator layout and applies the shared status bar colour, with
 * no data loading or event handling of its own.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class TaxrebatecalculatorActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxrebatecalculator);
        CommonUtils.setStatuColor(this);
    }

}
