/*
 * Screen that only shows the customer information input layout and holds no logic of its own.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;

/*
*   Used for the input customers infos
*/
public class InputCustomersInfosActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers_infos);
    }
}
