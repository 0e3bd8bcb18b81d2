/*
 * Shows one item's sponsor details, built from a JSON string passed in the fragment arguments.
 * newInstance stores the string, onCreate parses it into a Pitalica, and onCreateView fills the
 * views from it and wires the buttons. The start button forwards the item to the host activity
 * through OnStartPitalicaClickListener, which the host must implement when attaching. The sponsor
 * name, image and visit button all open the same sponsor web page.
 */
package com.prilato.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilato.BaseFragment;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnStartPitalicaClickListener;
import com.prilato.model.Pitalica;

import org.json.JSONException;

public class PitalicaActiveFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    private Pitalica pitalica;

    private OnStartPitalicaClickListener mListener;

    public PitalicaActiveFragment() {
        // Required empty public constructor
    }

    /**
     * Takes the item as a JSON string, since the arguments Bundle stores it as a plain string and
     * onCreate parses it back.
     */
    public static PitalicaActiveFragment newInstance(String pitalica) {
        PitalicaActiveFragment fragment = new PitalicaActiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pitalica);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A JSONException is only printed, leaving pitalica null.
                pitalica = new Pitalica(getArguments().getString(ARG_PARAM1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pitalica, container, false);
        ImageView sponsorImg = view.findViewById(R.id.sponsorImg);
        TextView sponsorTxt = view.findViewById(R.id.sponsorTxt);
        TextView sponsorDescTxt = view.findViewById(R.id.sponsorDescTxt);
        TextView startBtn = view.findViewById(R.id.startBtn);
        TextView giftsTxt = view.findViewById(R.id.giftsTxt);
        final TextView regTxt = view.findViewById(R.id.regTxt);
        final View infoBtn = view.findViewById(R.id.infoBtn);
        TextView visitBtn = view.findViewById(R.id.visitBtn);

        // Adds the press animation to the visit, start and info buttons.
        PushDownAnim.setPushDownAnimTo(visitBtn,startBtn,infoBtn);

        sponsorTxt.setText(pitalica.getSponsorName());
        sponsorDescTxt.setText(pitalica.getSponsorDesc(true));
        giftsTxt.setText(pitalica.getSponsorGifts(true));

        // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
        // loads.
        if (getActivity() != null) Glide.with(getActivity()).load(pitalica.getSponsorImg(getActivity())).thumbnail(0.1f).into(sponsorImg);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonPressed(pitalica);
            }
        });

        sponsorTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity check avoids opening a page after the fragment has been detached.
                if (getActivity() != null) UnitClass.openWebPage(getActivity(), pitalica.getSponsorWebPage());
            }
        });

        sponsorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) UnitClass.openWebPage(getActivity(), pitalica.getSponsorWebPage());
            }
        });

        visitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) UnitClass.openWebPage(getActivity(), pitalica.getSponsorWebPage());
            }
        });

        // An empty string or a single "-" means no regulations, so both the info button and the
        // text are hidden.
        if (pitalica.getRegulations().equals("") || pitalica.getRegulations().equals("-")) {
            infoBtn.setVisibility(View.GONE);
            regTxt.setVisibility(View.GONE);
        } else {
            regTxt.setText(pitalica.getRegulations());

            // The info button and the regulations text swap places: tapping one hides it and shows
            // the other.
            infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoBtn.setVisibility(View.GONE);
                    regTxt.setVisibility(View.VISIBLE);
                }
            });

            regTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoBtn.setVisibility(View.VISIBLE);
                    regTxt.setVisibility(View.GONE);
                }
            });

        }

        return view;
    }

    /**
     * Does nothing when no listener is attached, for example after onDetach.
     */
    public void onButtonPressed(Pitalica pitalica) {
        if (mListener != null) {
            mListener.OnStartPitalicaClick(pitalica);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnStartPitalicaClickListener or attaching throws.
        if (context instanceof OnStartPitalicaClickListener) {
            mListener = (OnStartPitalicaClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
