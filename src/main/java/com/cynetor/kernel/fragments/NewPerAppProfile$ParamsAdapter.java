/*
 * Feeds the fragment's parameters list into the RecyclerView, reading it straight from the owning
 * NewPerAppProfile so changes there show on the next refresh. Each row shows the parameter's name
 * and the value passed through profile.formatValue. onParameterChanged takes the ParameterHolder
 * type that SetNewValue posts to App.pluginManager, copies the new value into the matching entry
 * and redraws.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.model.ParameterHolder;

public class NewPerAppProfile$ParamsAdapter extends RecyclerView.Adapter<NewPerAppProfile$ParamsAdapter$ViewHolder> {

        private LayoutInflater inflater;
        final NewPerAppProfile profile;

        public NewPerAppProfile$ParamsAdapter(NewPerAppProfile profile) {
            this.profile = profile;
            // The inflater comes from the fragment's activity, so the adapter must be created
            // while the fragment is attached.
            this.inflater = LayoutInflater.from(profile.getActivity());
        }

        @Override
        public NewPerAppProfile$ParamsAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewPerAppProfile$ParamsAdapter$ViewHolder(this, inflater.inflate(R.layout.per_app_profile_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(NewPerAppProfile$ParamsAdapter$ViewHolder viewHolder, int i) {
            viewHolder.parameter = (PerAppProfilesAbstract.Parameter) profile.parameters.get(i);
            viewHolder.title.setText(viewHolder.parameter.name);
            viewHolder.summary.setText(profile.formatValue(viewHolder.parameter));
        }

        @Override
        public int getItemCount() {
            return profile.parameters.size();
        }

        @b.a.a.c_2
        public void onParameterChanged(ParameterHolder p) {
            // Matching is by path. Only the first entry with that path is updated; if none
            // matches, nothing changes, but the list is still redrawn.
            for (int i = 0; i < getItemCount(); i++) {
                if (((PerAppProfilesAbstract.Parameter) profile.parameters.get(i)).path.equals(p.parameter.path)) {
                    ((PerAppProfilesAbstract.Parameter) profile.parameters.get(i)).setValue(p.parameter.value);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
