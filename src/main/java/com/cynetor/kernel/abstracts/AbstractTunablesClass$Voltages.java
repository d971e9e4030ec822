/*
 * onPostCreate copies the table into two parallel lists, values and keys, in the map's iteration
 * order, and shows the values through a VoltageAdapter. The plus and minus menu items rewrite
 * every value in place and join the values with spaces. They then echo that line into UV_mV_table
 * through ShellUtils and refresh the adapter. The static lists are dropped in onDestroy.
 */
package com.cynetor.kernel.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.InAppPurchasesActivity;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the table from CpuUtils.getVoltageTable and moves every entry up or down by 25 in one
 * step.
 */
public class AbstractTunablesClass$Voltages extends AbstractTunablesClass$AbstractTunableActivity {
        /**
         * Raw types are used here, and the values are later cast to String and parsed as integers,
         * so each table value must be a decimal string.
         */
        private static LinkedHashMap voltageMap;
        private static ArrayList voltages;
        /**
         * Package-visible, and entry i labels voltages entry i because both lists are filled in
         * the same loop.
         */
        static ArrayList voltageLabels;
        private VoltageAdapter adapter;


        public AbstractTunablesClass$Voltages() {}

        public AbstractTunablesClass$Voltages(String filePath) {
            super(filePath);
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // onPostCreate runs after onCreate, so mListView is already bound when the adapter is
            // set.
            voltageMap = CpuUtils.getVoltageTable();
            voltages = new ArrayList<>();
            voltageLabels = new ArrayList<>();
            Iterator it = voltageMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                voltages.add(pair.getValue());
                voltageLabels.add(pair.getKey());
            }

            adapter = new VoltageAdapter(this, R.layout.voltages_item_layout, voltages);
            mListView.setAdapter(adapter);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            voltageMap = null;
            voltages = null;
            voltageLabels = null;
        }

        private void increaseVoltage() {
            StringBuilder build = new StringBuilder();
            for (int counter = 0; counter < voltages.size(); counter++) {
                // Each entry is parsed, shifted and stored back as a string. For example "1100"
                // and "1050" become "1125" and "1075", and the line becomes "1125 1075" once trim
                // removes the trailing space. A non-numeric entry throws NumberFormatException.
                voltages.set(counter, String.valueOf(Integer.parseInt((String) voltages.get(counter)) + 25));
                build.append((String) voltages.get(counter)).append(" ");
            }
            final String voltageFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table";
            // The in-memory list has already changed before the command runs, and the result of
            // runCommands is not checked here.
            ShellUtils.runCommands(String.format("echo %s > %s", build.toString().trim(), voltageFilePath));
            adapter.notifyDataSetChanged();
        }

        private void decreaseVoltage() {
            StringBuilder build = new StringBuilder();
            for (int counter = 0; counter < voltages.size(); counter++) {
                // Same as increaseVoltage but subtracting 25, so "1100" becomes "1075".
                voltages.set(counter, String.valueOf(Integer.parseInt((String) voltages.get(counter)) - 25));
                build.append((String) voltages.get(counter)).append(" ");
            }
            final String voltageFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table";
            ShellUtils.runCommands(String.format("echo %s > %s", build.toString().trim(), voltageFilePath));
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // All three menus are inflated into the same Menu, so donate, plus and minus appear
            // together.
            getMenuInflater().inflate(R.menu.main, menu);
            getMenuInflater().inflate(R.menu.plus_voltage, menu);
            getMenuInflater().inflate(R.menu.minus_voltage, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean ret = true;
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                case R.id.donate:
                    startActivity(new Intent(this, InAppPurchasesActivity.class));
                    break;
                case R.id.plus_voltage:
                    increaseVoltage();
                    break;
                case R.id.minus_voltage:
                    decreaseVoltage();
                    break;
                default:
                    // Unhandled items are passed to the superclass.
                    ret = super.onOptionsItemSelected(item);
            }

            return ret;
        }
    }
